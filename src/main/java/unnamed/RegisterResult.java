/*
 * Outcomes of registering: failure, success, or a username already taken.
 */
package unnamed;

public enum RegisterResult {
	FAILED,SUCCESS,USEREXISTS
}
