package unnamed;

import android.view.View;

class RegisterPopupListener extends aew
{
    private final RegisterTask owner;

    RegisterPopupListener(RegisterTask registerTask) {
        this.owner = registerTask;
    }

    @Override
    public void a(aet animation)
    {
        owner.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(aet animation)
    {
        owner.progressView.setVisibility(View.GONE);
    }
}
