/*
 * Lazily created singleton that keeps a rolling 30-minute history of speed samples. On creation it
 * subscribes to speed updates from the GpsManager that MapProviderFactory returns. Each update
 * first prunes old samples, then appends one stamped with the current time.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpeedSampler {
    private static SpeedSampler instance;
    private Context context;
    private ArrayList<SpeedSample> samples;

    private int windowMinutes = 30;

    public static SpeedSampler getInstance(Context context) {
        if (null == instance) {
            instance = new SpeedSampler(context);
        }
        return instance;
    }

    private SpeedSampler(Context context) {
        this.context = context;
        this.samples = new ArrayList<SpeedSample>();
        registerListener();
    }

    private void registerListener() {
        GpsManager locationService = MapProviderFactory.create(this.context);
        locationService.addSpeedListener(new SpeedSampleListener(this));
    }

    void addSample(double speed) {
        Log.d("datasquid", "before clean count : " + this.samples.size());
        this.removeOldSamples();
        this.samples.add(new SpeedSample(speed, (new Date()).getTime()));
        Log.d("datasquid", "after clean count : " + this.samples.size());
    }

    private void removeOldSamples() {
        synchronized (samples) {
            List<SpeedSample> deleteList = new ArrayList<SpeedSample>();

            // 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms. A sample exactly that old is dropped
            // too, because the test is <=.
            long cutOff = (new Date()).getTime() - (this.windowMinutes * 60 * 1000);
            for (int i = 0; i < samples.size(); i++) {
                SpeedSample sample = samples.get(i);
                if (sample.getTime() <= cutOff)
                    deleteList.add(sample);
            }
            for (int i = 0; i < deleteList.size(); i++) {
                samples.remove(deleteList.get(i));
            }
            this.samples.trimToSize();
        }
    }

    /**
     * Returns the live list, not a copy, so later additions and pruning show through to the
     * caller.
     */
    public List<SpeedSample> getSamples() {
        return this.samples;
    }
}
