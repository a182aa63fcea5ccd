/*
 * Carries the filters for listing inbox messages: the statuses to include, a from value and a
 * result limit, with a readable toString.
 */
package com.drabeza.hermes.sdk.bean.request;

import com.drabeza.hermes.sdk.enums.InboxMessageStatusEnum;

import java.util.List;

/**
 * Request that contains parameters to list inbox messages.
 *
 */
public class ListInboxMessageRequest {

    private List<InboxMessageStatusEnum> status;

    private Long from;

    private Integer limit;

    public Long getFrom() {
        return from;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public List<InboxMessageStatusEnum> getStatus() {
        return status;
    }

    public void setStatus(List<InboxMessageStatusEnum> status) {
        this.status = status;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ListInboxMessageRequest{");

        int index = 0;
        // Each status is written as its own status= entry; with an empty list nothing is written
        // and the text reads ListInboxMessageRequest{, from=...
        for (InboxMessageStatusEnum status : status) {

            // Every entry after the first is prefixed by a
            // separator, e.g. [A, B] gives "status=A, status=B".
            if (index++ > 0)  {
                sb.append(", ");
            }

            sb.append("status=");
            sb.append(status.toString());
        }


        // from and limit are always appended and print as null when unset.
        sb.append(", from=");
        sb.append(this.from);
        sb.append(", limit=");
        sb.append(this.limit);
        sb.append('}');

        return sb.toString();
    }
}
