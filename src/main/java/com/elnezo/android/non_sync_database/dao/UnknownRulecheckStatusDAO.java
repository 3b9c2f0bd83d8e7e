/*
 * Declares the batch writes, the single delete, the full clear and a lookup by trackId for
 * UnknownRulecheckStatus records.
 */
package com.elnezo.android.non_sync_database.dao;

import com.elnezo.android.non_sync_database.model.UnknownRulecheckStatus;

public interface UnknownRulecheckStatusDAO {
    void insert(UnknownRulecheckStatus... unknownRulecheckStatuses);

    void delete(UnknownRulecheckStatus unknownRulecheckStatus);

    void update(UnknownRulecheckStatus... unknownRulecheckStatuses);

    void deleteAll();

    UnknownRulecheckStatus getUnknownRulecheckStatus(String trackId);
}
