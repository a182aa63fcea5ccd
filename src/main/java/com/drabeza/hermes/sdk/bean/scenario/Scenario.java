package com.drabeza.hermes.sdk.bean.scenario;

/**
 * The deprecated scenario of a user, kept as JSON in the "scenario" preference.
 */
public class Scenario {

    private Integer id;
    private String name;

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

    @Override
    public String toString() {
        return "Scenario{id=" + id + ", name='" + name + '\'' + '}';
    }
}
