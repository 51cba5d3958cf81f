/*
 * Wraps a reply that carries one WeddingBean and an error object; here the error exposes only its
 * numeric code and has no message field.
 */
package in.cynetro.wedlock.apimodel;

public class Wedding {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private ErrorBean error;
        private WeddingBean wedding;

        public ErrorBean getError() {
            return error;
        }

        public WeddingBean getWedding() {
            return wedding;
        }

        public static class ErrorBean {
            private int error_code;

            public int getError_code() {
                return error_code;
            }
        }
    }
}
