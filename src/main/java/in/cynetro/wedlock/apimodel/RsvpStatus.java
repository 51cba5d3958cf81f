/*
 * Wraps a server reply that sums up RSVP answers: the response carries an error code and message
 * next to an rsvp_status object holding three counts.
 */
package in.cynetro.wedlock.apimodel;

public class RsvpStatus {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private ErrorBean error;
        private RsvpStatusBean rsvp_status;

        public ErrorBean getError() {
            return error;
        }

        public RsvpStatusBean getRsvp_status() {
            return rsvp_status;
        }

        public static class ErrorBean {

            private int error_code;
            private String msg;

            public int getError_code() {
                return error_code;
            }

            public String getMsg() {
                return msg;
            }
        }

        public static class RsvpStatusBean {

            /**
             * Separate counts of guests who said yes, said no, or have not answered; no total is
             * computed here, so callers add them if they need one.
             */
            private int coming;
            private int not_coming;
            private int pending;

            public int getComing() {
                return coming;
            }

            public int getNot_coming() {
                return not_coming;
            }

            public int getPending() {
                return pending;
            }
        }
    }
}
