/*
 * Stand-in for BigImageViewer's Fresco loader module, which the Maven registry does not serve.
 * Written from its one caller (HaloApp: FrescoImageLoader.with(context)); the loading itself is
 * Fresco's image pipeline, which is served.
 */
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.metadata.ImageInfoExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FrescoImageLoader implements ImageLoader {
    private final Context mContext;
    private final SparseArray<DataSource<?>> mRequests = new SparseArray<>();

    private FrescoImageLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    public static FrescoImageLoader with(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        return new FrescoImageLoader(context);
    }

    @Override
    public void loadImage(int requestId, Uri uri, Callback callback) {
        DataSource<CloseableReference<PooledByteBuffer>> source =
                Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(uri), null);
        mRequests.put(requestId, source);
        callback.onStart();
        source.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                if (ref == null) {
                    return;
                }
                try {
                    File file = new File(mContext.getCacheDir(), "biv_" + uri.toString().hashCode());
                    try (InputStream in = new PooledByteBufferInputStream(ref.get());
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Every load is reported as a cache miss and copied to a new file, even when
                    // Fresco already holds the image on disk; the BigImageViewer loader reports
                    // such an image through onCacheHit.
                    callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file);
                    callback.onFinish();
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onFail(e);
                } finally {
                    CloseableReference.closeSafely(ref);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                callback.onFail(new Exception(dataSource.getFailureCause()));
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                callback.onProgress((int) (dataSource.getProgress() * 100));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public void prefetch(Uri uri) {
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), null);
    }

    @Override
    public void cancel(int requestId) {
        DataSource<?> source = mRequests.get(requestId);
        if (source != null) {
            source.close();
            mRequests.remove(requestId);
        }
    }

    @Override
    public void cancelAll() {
        for (int i = 0; i < mRequests.size(); i++) {
            mRequests.valueAt(i).close();
        }
        mRequests.clear();
    }
}
