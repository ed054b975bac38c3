/*
 * Opens the game detail screen: every static launcher fills a Bundle with a game id or a
 * parcelable GameEntity, an "entrance" string and optional flags, then starts this activity
 * hosting GameDetailFragment via createIntentWithArgs. The exposure variants also log a CLICK
 * exposure event and pass it on as "trace_event". They can also rewrite the caller's event payload
 * when its game id differs from the launched game. The activity enables the event bus, uses a
 * transparent status bar, clears the "game_detail_come_in" temp data on destroy and routes the
 * audio system service through the application context.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureManager;
import com.gh.common.exposure.ExposureTraceUtils;
import com.gh.common.exposure.ExposureType;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.gamedetail.GameDetailFragment;
import com.fenrovio.assistant.HaloApp;

public class GameDetailActivity extends NormalActivity {

    /**
     * Delegates with hasOpenLibao false, so neither "target" nor "libao" is set.
     */
    public static void launchWithId(Context context, String gameId, String entrance) {
        launchWithIdAndOptionalLibao(context, gameId, false, entrance);
    }

    /**
     * Only the id, entrance and "skipGameComment" are set; no MTA event is logged here, unlike the
     * entity launchers that call logMtaEvent.
     */
    public static void launchSkippingComment(Context context, String gameId, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);
        bundle.putBoolean("skipGameComment", true);
        context.startActivity(createIntentWithArgs(context, GameDetailActivity.class, GameDetailFragment.class, bundle));
    }

    public static void launchWithEntity(Context context, GameEntity entity, String entrance) {
        // A null entity logs an empty name instead of throwing.
        DataUtils.logMtaEvent(context, "详情页面", new String[]{"游戏详情", entity != null ? entity.getName() : ""});
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        bundle.putParcelable("GameEntity", entity);
        context.startActivity(createIntentWithArgs(context, GameDetailActivity.class, GameDetailFragment.class, bundle));
    }

    /**
     * hasOpenLibao is a boxed Boolean, so passing null throws a NullPointerException when the if
     * unboxes it.
     */
    public static void launchWithIdAndOptionalLibao(Context context, String gameId, Boolean hasOpenLibao, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);
        if (hasOpenLibao) {
            // When the flag is true, the arguments get target 1 together with libao true; when it
            // is false, both keys are absent.
            bundle.putInt("target", 1);
            bundle.putBoolean("libao", hasOpenLibao);
        }
        context.startActivity(createIntentWithArgs(context, GameDetailActivity.class, GameDetailFragment.class, bundle));
    }

    public static void launchWithEntityExposure(Context context, GameEntity entity, String entrance, ExposureEvent exposureEvent) {
        // -1 is the sentinel for no target, so this call never puts "target" in the bundle.
        launchWithEntityExposureTarget(context, entity, entrance, -1, exposureEvent);
    }

    public static void launchWithEntityExposureTarget(Context context, GameEntity entity, String entrance, int target, ExposureEvent exposureEvent) {
        DataUtils.logMtaEvent(context, "详情页面", new String[]{"游戏详情", entity != null ? entity.getName() : ""});
        Bundle bundle = new Bundle();
        if (exposureEvent != null) {
            // The click event is built from the entity, the incoming source and a trace extended
            // from the incoming event; it is logged and then handed to the fragment as
            // "trace_event".
            ExposureEvent event = ExposureEvent.Companion.createEvent(entity, exposureEvent.getSource(), ExposureTraceUtils.INSTANCE.appendTrace(exposureEvent), ExposureType.CLICK);
            ExposureManager.INSTANCE.log(event);
            bundle.putParcelable("trace_event", event);
        }
        // 如果入口的gameId和实体的gameId不一致，则对其进行修正
        if (entity != null && exposureEvent != null && entity.getId() != null && !entity.getId().equals(exposureEvent.getPayload().getGameId())) {
            ExposureEvent event = ExposureEvent.Companion.createEvent(entity, exposureEvent.getSource(), ExposureTraceUtils.INSTANCE.appendTrace(exposureEvent), ExposureType.EXPOSURE);
            exposureEvent.setPayload(event.getPayload());
        }
        // Any value other than -1, including 0, is forwarded as "target".
        if (target != -1) {
            bundle.putInt("target", target);
        }
        bundle.putString("entrance", entrance);
        bundle.putParcelable("GameEntity", entity);
        context.startActivity(createIntentWithArgs(context, GameDetailActivity.class, GameDetailFragment.class, bundle));
    }

    public static void launchWithIdExposure(Context context, String gameId, String entrance, ExposureEvent exposureEvent) {
        launchWithIdExposureTarget(context, gameId, entrance, -1, exposureEvent);
    }

    public static void launchWithIdExposureTarget(Context context, String gameId, String entrance, int target, ExposureEvent exposureEvent) {
        Bundle bundle = new Bundle();
        if (exposureEvent != null) {
            // With only an id available, a GameEntity is built from that id plus the game name
            // carried in the incoming payload.
            GameEntity entity = new GameEntity(gameId, exposureEvent.getPayload().getGameName());
            ExposureEvent event = ExposureEvent.Companion.createEvent(entity, exposureEvent.getSource(), ExposureTraceUtils.INSTANCE.appendTrace(exposureEvent), ExposureType.CLICK);
            ExposureManager.INSTANCE.log(event);
            bundle.putParcelable("trace_event", event);
        }
        // 如果入口的gameId和实体的gameId不一致，则对其进行修正
        if (exposureEvent != null && !gameId.equals(exposureEvent.getPayload().getGameId())) {
            ExposureEvent event = ExposureEvent.Companion.createEvent(new GameEntity(gameId), exposureEvent.getSource(), ExposureTraceUtils.INSTANCE.appendTrace(exposureEvent), ExposureType.EXPOSURE);
            exposureEvent.setPayload(event.getPayload());
        }
        if (target != -1) {
            bundle.putInt("target", target);
        }
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);
        context.startActivity(createIntentWithArgs(context, GameDetailActivity.class, GameDetailFragment.class, bundle));
    }

    public static void launchWithEntitySkippingComment(Context context, GameEntity entity, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("GameEntity", entity);
        bundle.putString("entrance", entrance);
        bundle.putBoolean("skipGameComment", true);
        context.startActivity(createIntentWithArgs(context, GameDetailActivity.class, GameDetailFragment.class, bundle));
    }

    /**
     * target is always stored here, even -1, unlike the exposure launchers.
     */
    public static void launchWithEntityTarget(Context context, GameEntity entity, int target, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("GameEntity", entity);
        bundle.putString("entrance", entrance);
        bundle.putInt("target", target);
        context.startActivity(createIntentWithArgs(context, GameDetailActivity.class, GameDetailFragment.class, bundle));
    }

    public static void launchWithIdTarget(Context context, String gameId, int target, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);
        bundle.putInt("target", target);
        context.startActivity(createIntentWithArgs(context, GameDetailActivity.class, GameDetailFragment.class, bundle));
    }

    /**
     * openPlatformWindow true is the only extra besides the id and entrance.
     */
    public static void launchPlatformWindow(Context context, String gameId, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);
        bundle.putBoolean("openPlatformWindow", true);
        context.startActivity(createIntentWithArgs(context, GameDetailActivity.class, GameDetailFragment.class, bundle));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected Intent getFallbackIntent() {
        // Built without arguments, so the fragment gets no game id or entity from this intent.
        return createIntent(this, GameDetailActivity.class, GameDetailFragment.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied after super.onCreate, on top of useTransparentStatusBar returning true.
        DisplayUtils.transparentStatusBar(GameDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destroyed game detail screen removes the "game_detail_come_in" entry from
        // HaloApp's temp data.
        HaloApp.removeTempData("game_detail_come_in");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // 音频服务改由 ApplicationContext 提供
        newBase = new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if ("audio".equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(newBase);
    }
}
