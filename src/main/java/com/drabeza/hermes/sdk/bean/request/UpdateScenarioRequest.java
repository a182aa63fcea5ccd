package com.drabeza.hermes.sdk.bean.request;

/**
 * Moves the user to another scenario. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class UpdateScenarioRequest {

    private Integer scenarioId;

    public Integer getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(Integer scenarioId) {
        this.scenarioId = scenarioId;
    }

    @Override
    public String toString() {
        return "UpdateScenarioRequest{scenarioId=" + scenarioId + '}';
    }
}
