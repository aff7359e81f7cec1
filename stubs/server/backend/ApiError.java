/*
 * Stands in for the app's backend: a failed call, answered as {code, success:false, error}.
 */
package backend;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
