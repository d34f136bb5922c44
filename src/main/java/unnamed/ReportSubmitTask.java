/*
 * Confirms or reports a control at a position on a background thread, then swaps a progress view
 * for a result view and sets a shared gate. The execute arguments are longitude then latitude, and
 * sendAsReport chooses the kind of submission passed to the API. Debug mode skips the network call
 * but keeps the two-second pause.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ReportSubmitTask extends AsyncTask<Double, Void, Object> {

    private RelativeLayout progressView;
    private ViewGroup resultView;
    private BooleanHolder gate;
    private Context context;

    private boolean sendAsReport;

    public ReportSubmitTask(Context context, boolean sendAsReport, RelativeLayout progressView, ViewGroup resultView, BooleanHolder gate) {
        this.sendAsReport = sendAsReport;
        this.progressView = progressView;
        this.resultView = resultView;
        this.gate = gate;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Double... doubles) {
        return sendReport(doubles);
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            // Any exception while switching views or setting the gate is swallowed, so a view that
            // is no longer usable does not crash the app.
            progressView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            gate.setValue(true);
        }
        catch (Exception e)
        {
            // failures while updating the views are ignored
        }
    }

    protected Object sendReport(Double... args) {
        // Argument order is longitude, latitude, the reverse of LocationReportTask, and fewer than
        // two arguments throw.
        Double longitude = args[0];
        Double latitude = args[1];

        // confirmMelding takes latitude first.
        if (! FlitsUtils.debugMode) ApiClient.getInstance(context).confirmMelding(latitude, longitude, sendAsReport);

        try {
            // Keeps the progress view up for at least two seconds; an interrupt only ends the wait
            // early.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        return null;
    }
}
