// Stand-in for the app's API server (the real one can't be had): a refused call and its envelope status.
package server;

/** Thrown by a handler: status 0 = business error whose info the app shows, -1 = not signed in. */
final class ApiError extends RuntimeException {
  private static final long serialVersionUID = 1L;
  final int status;

  ApiError(int status, String info) {
    super(info, null, false, false);
    this.status = status;
  }

  static ApiError fail(String info) {
    return new ApiError(0, info);
  }
}
