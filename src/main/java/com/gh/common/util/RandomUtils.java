/*
 * Draws distinct random numbers by shuffling 0 to bound - 1 and taking the first ones. For
 * example, count 3 and bound 5 can give [4, 0, 2].
 */
package com.gh.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomUtils {

    /**
     * count different numbers from 0 to bound - 1, in random order.
     */
    public static int[] getRandomArray(int count, int bound) {
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < bound; i++) {
            all.add(i);
        }
        Collections.shuffle(all);
        // A count above bound gives only bound numbers.
        int[] result = new int[Math.min(count, bound)];
        for (int i = 0; i < result.length; i++) {
            result[i] = all.get(i);
        }
        return result;
    }
}
