package unnamed;

/**
 * Live screen's confirm bar: the driver says the mobile control ahead is gone.
 */
class DenyClickListener extends ConfirmClickListener {
	DenyClickListener(LiveFragment fragment) {
		super(fragment, false);
	}
}
