package com.gh.common.repository;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The games the signed-in user has reserved, as the server last told them.
 */
public class ReservationRepository {

    private static final Set<String> sReservedIds = new HashSet<>();

    public static boolean isReserved(String gameId) {
        return sReservedIds.contains(gameId);
    }

    public static void setReservedIds(List<String> ids) {
        sReservedIds.clear();
        sReservedIds.addAll(ids);
    }

    public static void addReservation(String gameId) {
        sReservedIds.add(gameId);
    }

    public static void removeReservation(String gameId) {
        sReservedIds.remove(gameId);
    }
}
