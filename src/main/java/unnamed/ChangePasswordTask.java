package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lorberex.flitscontrole.R;

public class ChangePasswordTask extends AsyncTask<String, Void, Boolean> {

	private Context context;
	
	//the username and new password passed to the task
	private String username;
	private String password;
	
	private static String TAG = "ChangePasswordTask";
	
	public ChangePasswordTask(Context ctx){
		this.context = ctx;
	}
	
	@Override
	protected Boolean doInBackground(String... creds) {
		return changePassword(creds);
	}

	/**
	 * Tries to change the password with the given credentials
	 * @param creds a string array containing username, password
	 * @return true if the password was changed
	 */
	protected Boolean changePassword(String... creds) {
		
		// Expects at least two strings, username then password. Fewer throws
		// ArrayIndexOutOfBoundsException on the background thread.
		this.username = creds[0];
		this.password = creds[1];
		
		if (ApiClient.getInstance(context).changePassword(username, password)) {
			return true;
		} else {
			return false;
		} 
		
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	/**
	 * Presents the result of the password change
	 * @param result the result of the password change
	 */
	protected void showResult(Boolean result) {
		// Reads fields set during the background step, so showResult must follow changePassword.
		super.onPostExecute(result);
		if(result) {
			// The stored password changes only after ApiClient reports success.
			AppPreferences.getInstance(context).setPassword(password);
			Toast.makeText(context, context.getResources().getString(R.string.pass_change_success), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, context.getResources().getString(R.string.pass_change_fail), Toast.LENGTH_SHORT).show();
			
		}
	}
}
