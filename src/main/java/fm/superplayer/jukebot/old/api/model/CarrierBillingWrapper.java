/*
 * Carries a carrier id, PIN, phone number and plan string, and keeps a PlanValue entry matched to
 * the plan. setPlan() compares the string case-insensitively with each entry's string value and
 * stores the first match. getPlanDoubleValue() then reads that match for its price.
 */
package fm.superplayer.jukebot.old.api.model;

public class CarrierBillingWrapper {

    public long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(long carrierId) {
        this.carrierId = carrierId;
    }

    long carrierId;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    String pin;
    String plan;

    /**
     * Throws NullPointerException if planValue was never set, either by setPlanValue() or by
     * setPlan() with a known string.
     */
    public double getPlanDoubleValue() {
        return planValue.getDoubleValue();
    }

    public void setPlanValue(PlanValue planValue) {
        this.planValue = planValue;
    }

    PlanValue planValue;

    public enum PlanValue {
        BIWEEKLY("droid_sbs_basic_weekly_00499", 4.99),
        BIWEEKLY_NO_TRIAL("droid-biweekly-no-trial", 4.99),
        WEEKLY("droid_sbs_basic_weekly_00499", 4.99);

        public String getStringValue() {
            return stringValue;
        }

        /**
         * Returns the price held in intValue, which is a double; for example, 4.99 for every
         * listed entry.
         */
        public double getDoubleValue() {
            return intValue;
        }

        private String stringValue;
        private double intValue;

        PlanValue(String stringValue, double intValue) {
            this.stringValue = stringValue;
            this.intValue = intValue;
        }
    }


    public String getPlan() {
        return plan;
    }

    /**
     * A string matching no entry leaves planValue as it was. A null plan throws
     * NullPointerException at equalsIgnoreCase.
     */
    public void setPlan(String plan) {
        this.plan = plan;
        // BIWEEKLY and WEEKLY carry the same string, and this branch is checked first, so that
        // string always maps to BIWEEKLY. WEEKLY can only be set through setPlanValue().
        if (plan.equalsIgnoreCase(PlanValue.BIWEEKLY.getStringValue())) {
            this.planValue = PlanValue.BIWEEKLY;
        } else if (plan.equalsIgnoreCase(PlanValue.WEEKLY.getStringValue())) {
            this.planValue = PlanValue.WEEKLY;
        } else if (plan.equalsIgnoreCase(PlanValue.BIWEEKLY_NO_TRIAL.getStringValue())) {
            this.planValue = PlanValue.BIWEEKLY_NO_TRIAL;
        }
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    String phone;

}
