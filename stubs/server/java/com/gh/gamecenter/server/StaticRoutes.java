// Stands in for the app's backend, which cannot be had: small generated images (avatars) for the users' icons.
package com.gh.gamecenter.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * GET /static/avatar/{name}.png  a 64x64 one-colour PNG whose colour is computed from {name}
 * (so each user's avatar differs), written with the JDK alone.
 */
final class StaticRoutes {
    private static final int SIZE = 64;

    void register(Router router) {
        router.get("/static/avatar/(?<name>[^/]+)\\.png",
                r -> new Response(200, "image/png", avatar(r.group("name"))));
        // the big version of a news picture
        router.get("/pic/hq/(?<name>[^/]+)", r -> new Response(200, "image/png", avatar(r.group("name"))));
    }

    static byte[] avatar(String name) throws IOException {
        int h = name.hashCode();
        // Keep the colour light enough to look like an avatar background.
        byte red = (byte) (96 + ((h >>> 16) & 0x7f));
        byte green = (byte) (96 + ((h >>> 8) & 0x7f));
        byte blue = (byte) (96 + (h & 0x7f));

        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + SIZE * 3]; // filter byte 0, then RGB triples
            for (int x = 0; x < SIZE; x++) {
                row[1 + x * 3] = red;
                row[2 + x * 3] = green;
                row[3 + x * 3] = blue;
            }
            for (int y = 0; y < SIZE; y++) z.write(row);
        }

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(SIZE);
        d.writeInt(SIZE);
        d.writeByte(8); // bit depth
        d.writeByte(2); // colour type: RGB
        d.writeByte(0); // compression
        d.writeByte(0); // filter
        d.writeByte(0); // no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        out.flush();
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
