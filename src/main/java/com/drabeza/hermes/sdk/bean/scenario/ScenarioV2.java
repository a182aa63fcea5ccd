package com.drabeza.hermes.sdk.bean.scenario;

import java.util.Map;

/**
 * The scenario the server gives a user (install answer, user call), kept as JSON in the "scenarioV2" preference.
 * One-word field names, so the JSON keys are the same in snake case and plain Gson.
 */
public class ScenarioV2 {

    private Integer id;
    private String name;
    private Map<String, String> parameters;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "ScenarioV2{id=" + id + ", name='" + name + '\'' + ", parameters=" + parameters + '}';
    }
}
