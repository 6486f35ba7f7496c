/*
 * Runs a background loop that moves the tour activity's seek bar to follow video playback while
 * playing is true.
 */
package com.welbevia.dontworry.ui.activity;

class ProgressUpdateThread extends Thread {
	final CityService_TourActivity activity;
	ProgressUpdateThread(CityService_TourActivity _a){
		activity=_a;
	}
	@Override
	public void run() {
		// Refreshes once a second until the activity finishes or the thread is interrupted.
		while (!activity.isFinishing()) {
			try {
				if (activity.videoView != null && activity.playing ) {
					activity.pageScrollCount = activity.videoView.getCurrentPosition();
					// Converts milliseconds played into a 0–100 value; for example, 30000 of
					// 120000 gives 25. The double cast keeps the fraction before truncation.
					int percentage = (int) (((double) activity.pageScrollCount/activity.videoDuration) * 100);
					activity.seekBar.setProgress(percentage);
				}
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}
	}

}
