/*
 * Receives the Tag Manager container load result for a ContainerViewModel. A successful
 * ContainerHolder is stored in the view model's holder field, and CONTAINER_UPDATED is sent to its
 * listeners. A null or failed result is only logged and leaves the holder unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;

class ContainerResultCallback implements ResultCallback {
    final ContainerViewModel viewModel;

    ContainerResultCallback(ContainerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(Result result) {
        // The cast assumes the pending result is a ContainerHolder, as requested in
        // ContainerViewModel.init.
        handleResult((ContainerHolder) result);
    }
    public void handleResult(ContainerHolder containerHolder) {
        Logger.getInstance().log("tagviewmodel", "container is " + (containerHolder == null ? "null" : "not null"));
        if (containerHolder != null) {
            Logger.getInstance().log("tagviewmodel", "container is " + (containerHolder.getStatus().isSuccess() ? "success" : "not success"));
        }
        if (containerHolder != null && containerHolder.getStatus().isSuccess()) {
            this.viewModel.holder = containerHolder;
            this.viewModel.notifyListeners(ContainerViewModel.CONTAINER_UPDATED, this.viewModel.holder.getStatus().isSuccess());
        }
    }
}
