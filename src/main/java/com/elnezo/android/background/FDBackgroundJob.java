/*
 * Starts FDSyncService with false and returns false, which tells the scheduler the work is done
 * and need not be rescheduled.
 */
package com.elnezo.android.background;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class FDBackgroundJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        FDSyncService.startSyncService(getApplicationContext(), false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
