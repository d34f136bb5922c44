package unnamed;

import android.view.View;

class LoginPopupListener extends aew {

    private final LoginTask owner;

    LoginPopupListener(LoginTask loginTask) {
        this.owner = loginTask;
    }

    @Override
    public void a(aet animation) {
        owner.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(aet animation) {
        owner.progressView.setVisibility(View.GONE);
    }
}
