// Stands in for Firebase JobDispatcher (com.firebase.jobdispatcher.Job and Job.Builder): a job's
// service, tag, trigger, recurrence, lifetime, replace-current flag and constraints (1 unmetered
// network, 2 any network, 4 charging, 8 idle).
package com.firebase.jobdispatcher;

public final class Job {

    final Class<? extends JobService> service;
    final String tag;
    final JobTrigger trigger;
    final boolean recurring;
    final int lifetime;
    final boolean replaceCurrent;
    final int constraints;

    private Job(Builder b) {
        service = b.service;
        tag = b.tag;
        trigger = b.trigger;
        recurring = b.recurring;
        lifetime = b.lifetime;
        replaceCurrent = b.replaceCurrent;
        constraints = b.constraints;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private JobTrigger trigger = new JobTrigger(0, 0);
        private boolean recurring;
        private int lifetime = 1;
        private boolean replaceCurrent;
        private int constraints;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = 0;
            for (int constraint : constraints) this.constraints |= constraint;
            return this;
        }

        /**
         * Unlike the library's build, which validates the job and throws when it is invalid, this
         * stub checks nothing here; a missing service or tag or a reversed window shows up only
         * when the driver refuses the job.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
