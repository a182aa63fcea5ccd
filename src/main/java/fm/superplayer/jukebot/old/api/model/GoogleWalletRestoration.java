/*
 * Packs a plan key and payment details into two nested objects, Plan and PaymentIntegrator, both
 * built once in the constructor. Neither class exposes getters, so their fields can only be read
 * through reflection.
 */
package fm.superplayer.jukebot.old.api.model;

public class GoogleWalletRestoration {

    private Plan plan;

    private PaymentIntegrator paymentIntegrator;

    public GoogleWalletRestoration(final String planKey, final String paymentIntegratorId, final String googleOrderNumber,
                                   final double planValue, final String googleWalletPackage) {
        plan = new Plan(planKey);
        // googleOrderNumber becomes the integrator's orderId, and googleWalletPackage becomes its
        // token.
        paymentIntegrator = new PaymentIntegrator(paymentIntegratorId, googleOrderNumber, planValue, googleWalletPackage);
    }

    /**
     * As a non-static inner class, each Plan keeps a reference to its enclosing
     * GoogleWalletRestoration.
     */
    private class Plan {

        private String key;

        public Plan(final String key) {
            this.key = key;
        }
    }

    private class PaymentIntegrator {

        private static final String GOOGLE_WALLET_INTEGRATOR = "googlewallet";

        /**
         * Starts as "googlewallet"; no code here assigns it any other value.
         */
        private String integratorService = GOOGLE_WALLET_INTEGRATOR;
        private String id;
        private String orderId;
        private double price;
        private String token;

        public PaymentIntegrator(final String id, final String orderId, final double price, final String token) {
            this.id = id;
            this.orderId = orderId;
            this.price = price;
            this.token = token;
        }
    }
}
