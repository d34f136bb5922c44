/*
 * Outcomes of a login: failure, rejected credentials, or success.
 */
package unnamed;

public enum LoginResult {
	FAILED,CREDINVALID,SUCCESS
}
