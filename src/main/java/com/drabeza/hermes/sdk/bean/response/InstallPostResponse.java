package com.drabeza.hermes.sdk.bean.response;

import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;

/**
 * Answer of the install call: the new user id and its scenario. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class InstallPostResponse {

    private String userId;
    private ScenarioV2 scenario;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ScenarioV2 getScenario() {
        return scenario;
    }

    public void setScenario(ScenarioV2 scenario) {
        this.scenario = scenario;
    }

    @Override
    public String toString() {
        return "InstallPostResponse{userId='" + userId + '\'' + ", scenario=" + scenario + '}';
    }
}
