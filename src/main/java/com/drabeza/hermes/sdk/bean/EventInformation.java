package com.drabeza.hermes.sdk.bean;

import com.drabeza.hermes.sdk.enums.EventsEnum;

import java.util.Map;

/**
 * An event kept in the offline buffer until it reaches the server: its type, the URL and body to send again,
 * and for installs the extra parameters of the request.
 */
public class EventInformation {

    private int id;
    private EventsEnum eventType;
    private String url;
    private String json;
    private Map<String, Object> extraParameters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public EventsEnum getEventType() {
        return eventType;
    }

    public void setEventType(EventsEnum eventType) {
        this.eventType = eventType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Map<String, Object> getExtraParameters() {
        return extraParameters;
    }

    public void setExtraParameters(Map<String, Object> extraParameters) {
        this.extraParameters = extraParameters;
    }

    @Override
    public String toString() {
        return "EventInformation{id=" + id + ", eventType=" + eventType + ", url='" + url + '\'' + ", json='" + json + '\'' + ", extraParameters=" + extraParameters + '}';
    }
}
