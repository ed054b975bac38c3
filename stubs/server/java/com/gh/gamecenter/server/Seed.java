// Stands in for the app's backend, which cannot be had: reads the seed data the stand-in serves.
package com.gh.gamecenter.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/**
 * Seed files live in {@code <user.dir>/stubs/server/seed}, or in the directory named by the
 * system property {@code gh.server.seed}. Each file is plain JSON; top-level keys starting with
 * "_" (such as "_comment") are notes and are dropped on load.
 */
public final class Seed {
    public static final String DIR_PROPERTY = "gh.server.seed";

    private final File dir;

    public Seed(File dir) {
        this.dir = dir;
    }

    public static Seed fromDefaultLocation() {
        String override = System.getProperty(DIR_PROPERTY);
        File dir = override != null && !override.isEmpty()
                ? new File(override)
                : new File(System.getProperty("user.dir"), "stubs/server/seed");
        return new Seed(dir);
    }

    public File dir() {
        return dir;
    }

    /** Parses {@code dir/name}; notes ("_..." keys) are dropped from a top-level object. */
    public JsonElement read(String name) throws IOException {
        File f = new File(dir, name);
        if (!f.isFile()) throw new IOException("seed file missing: " + f.getAbsolutePath());
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            if (e.isJsonObject()) dropNotes(e.getAsJsonObject());
            return e;
        } catch (RuntimeException e) {
            throw new IOException("bad seed file " + f.getAbsolutePath() + ": " + e.getMessage(), e);
        }
    }

    public JsonObject readObject(String name) throws IOException {
        JsonElement e = read(name);
        if (!e.isJsonObject()) throw new IOException("seed file " + name + " is not a JSON object");
        return e.getAsJsonObject();
    }

    static void dropNotes(JsonObject o) {
        for (Map.Entry<String, JsonElement> entry : new ArrayList<>(o.entrySet())) {
            if (entry.getKey().startsWith("_")) o.remove(entry.getKey());
        }
    }
}
