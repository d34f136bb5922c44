/*
 * Sends the user's current position and bearing to the server as a report on a background thread,
 * then switches a progress view to a result view. The caller passes latitude, longitude and
 * bearing as the three execute arguments. Outside debug mode it posts the report and also stores
 * it locally as an enabled temporary control with the current time. A fixed two-second pause runs
 * in both modes before onPostExecute shows the result and sets the shared gate to true.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocationReportTask extends AsyncTask<Double, Double, Integer> {

    private ViewGroup resultView;
    private RelativeLayout progressView;
    private BooleanHolder gate;

    private Context context;


    public LocationReportTask(ViewGroup resultView, RelativeLayout progressView, BooleanHolder gate, Context context) {
        this.resultView = resultView;
        this.progressView = progressView;
        this.gate = gate;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Double... doubles) {
        return sendLocation(doubles);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    protected Integer sendLocation(Double... args) {
        Double latitude = args[0];
        Double longitude = args[1];
        // Argument order is latitude, longitude, bearing, and fewer than three arguments throw
        // here.
        Double bearing = args[2];

        //send location with bearing to the api
        if (! FlitsUtils.debugMode)
        {
            // postReport takes longitude before latitude, the reverse of the argument order.
            ApiClient.getInstance(context).postReport(longitude, latitude, bearing);

            //store location in db
            List<TemporaryControl> tmp = new ArrayList<TemporaryControl>();
            tmp.add(new TemporaryControl(new LatLng2(latitude, longitude), bearing, Calendar.getInstance().getTime(), true));
            TemporaryControlDao.saveControls(context, tmp);
        }

        try {
            // Keeps the progress view visible for at least two seconds; an interrupt only ends the
            // wait early.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }

        return 1;
    }

    /**
     * The result value is ignored: the views switch and the gate opens the same way whatever
     * sendLocation returned.
     */
    protected void showResult(Integer i) {
        progressView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        gate.setValue(true);
    }
}
