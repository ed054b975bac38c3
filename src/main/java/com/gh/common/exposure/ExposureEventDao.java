/*
 * Inserts one pending exposure event and deletes a batch of them from the exposure database.
 */
package com.gh.common.exposure;

import java.util.List;

public interface ExposureEventDao {

    void insert(ExposureEvent event);

    void delete(List<ExposureEvent> events);
}
