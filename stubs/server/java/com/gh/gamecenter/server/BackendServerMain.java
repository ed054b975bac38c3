// Stands in for the app's backend, which cannot be had: starts the stand-in server for manual tries.
package com.gh.gamecenter.server;

import java.io.IOException;

/** Usage: BackendServerMain [port]  (0 or nothing = random port). Runs until killed. */
public final class BackendServerMain {
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Seed seed = Seed.fromDefaultLocation();
        BackendServer server = BackendServer.start(seed, port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("seed: " + seed.dir().getAbsolutePath());
        System.out.println(server.url());
        System.out.flush();
        Thread.currentThread().join();
    }
}
