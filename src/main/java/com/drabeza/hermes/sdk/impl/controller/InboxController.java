/*
 * Fetches a user's inbox messages over HTTP, stores them locally and sends local changes back,
 * using the "userId" kept in the "mypref" shared preferences. getInboxMessages builds a status and
 * "from" request, runs it through listInboxMessages, writes each returned message to InboxDao, and
 * saves the last message's insert time so the next fetch starts after it. synchronizeInbox sends
 * the messages InboxDao reports as unsynchronized through updateInbox, then marks the ones the
 * server accepted as synchronized. Failures are logged and swallowed rather than thrown, and with
 * no stored userId none of the network methods makes a request.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabeza.hermes.sdk.bean.InboxMessage;
import com.drabeza.hermes.sdk.bean.request.ListInboxMessageRequest;
import com.drabeza.hermes.sdk.bean.response.inboxResponse.GetInboxMessageResponse;
import com.drabeza.hermes.sdk.bean.response.inboxResponse.ListInboxMessagesResponse;
import com.drabeza.hermes.sdk.bean.response.inboxResponse.UpdateInboxResponse;
import com.drabeza.hermes.sdk.enums.InboxMessageStatusEnum;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.InboxDao;
import com.drabeza.hermes.sdk.impl.util.ConnectionStatus;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InboxController {

    /**
     * Builds a GET URL of the form base + "/1.1/user/<userId>/messages", adds the optional status,
     * from and limit parameters, and always adds "time" last. For example, statuses [A, B] with
     * from 5 and no limit give "...?status=A,B&from=5&time=<now millis>". Returns null when no
     * userId is stored, when the request returns null, or when any step throws.
     */
    public static ListInboxMessagesResponse listInboxMessages(Context context, ListInboxMessageRequest listInboxMessageRequest) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        ListInboxMessagesResponse listInboxMessagesResponse = null;
        String userId = sharedPreferences.getString("userId", null);
        if(userId != null) {
            StringBuilder url = new StringBuilder(UserContext.url);
            url.append("/1.1/user/{userId}/messages".replace("{userId}", userId));
            Date time = new Date();
            try {
                // True while no query parameter has been written yet, so the next parameter opens
                // with '?' instead of '&'.
                boolean outparam = true;
                if(listInboxMessageRequest != null) {
                    List<InboxMessageStatusEnum> statusList = listInboxMessageRequest.getStatus();
                    if(statusList != null) {
                        url.append('?');
                        url.append("status=");
                        int index = 0;
                        for(InboxMessageStatusEnum status : statusList) {
                            if(index++ > 0) {
                                url.append(',');
                            }
                            url.append(URLEncoder.encode(status.toString(), "UTF-8"));
                        }
                        // A non-null but empty status list still writes "?status=" with no values,
                        // and later parameters then follow with '&'.
                        outparam = false;
                    }
                    if(listInboxMessageRequest.getFrom() != null) {
                        String param = URLEncoder.encode(String.valueOf(listInboxMessageRequest.getFrom()), "UTF-8");
                        if(outparam) {
                            outparam = false;
                            url.append('?');
                        } else {
                            url.append('&');
                        }
                        url.append("from=");
                        url.append(param);
                    }
                    if(listInboxMessageRequest.getLimit() != null) {
                        String param = URLEncoder.encode(String.valueOf(listInboxMessageRequest.getLimit()), "UTF-8");
                        if(outparam) {
                            outparam = false;
                            url.append('?'); //first parameter
                        } else{
                            url.append('&');
                        }
                        url.append("limit=");
                        url.append(param);
                    }
                }
                // The current epoch milliseconds are always sent, so calls made in different
                // milliseconds produce different URLs.
                String param = URLEncoder.encode(String.valueOf(time.getTime()), "UTF-8");
                if(outparam) {
                    url.append('?');
                } else {
                    url.append('&');
                }
                url.append("time=");
                url.append(param);
                String result = RequestURL.doHttpGet(url.toString());
                // A null body becomes an exception, which the catch below turns into a logged
                // error and a null return.
                if(result == null) { throw new Exception(); }
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Snake_case JSON keys map to camelCase fields, and setVersion(1.0) makes Gson
                // skip fields marked @Since with a higher version; the other methods here
                // configure Gson the same way.
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                gsonBuilder.setVersion(1.0);
                Gson gson = gsonBuilder.create();
                listInboxMessagesResponse = gson.fromJson(result, ListInboxMessagesResponse.class);
            } catch (Exception e) {
                Log.e("Hermes", "Exception occurred while listing user inbox messages: " + e.getMessage());
            }
            Log.d("Hermes", "ListInboxMessagesResponse= " + listInboxMessagesResponse);
        }
        return listInboxMessagesResponse;
    }

    public static GetInboxMessageResponse getInboxMessage(Context context, String messageId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        GetInboxMessageResponse getInboxMessageResponse = null;
        String userId = sharedPreferences.getString("userId", null);
        if(userId != null) {
            try {
                StringBuilder url = new StringBuilder(UserContext.url);
                // The messageId is put into the path without URL encoding, unlike the list query
                // values. A null messageId makes replace throw, so the method logs and returns
                // null.
                url.append("/1.1/user/{userId}/messages/{messageId}".replace("{userId}", userId).replace("{messageId}", messageId));
                String result = RequestURL.doHttpGet(url.toString());
                if (result == null) {
                    throw new Exception();
                }
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                gsonBuilder.setVersion(1.0);
                Gson gson = gsonBuilder.create();
                getInboxMessageResponse = gson.fromJson(result, GetInboxMessageResponse.class);
            } catch (Exception e) {
                Log.e("Hermes", "Exception occurred while getting an inbox message: " + e.getMessage());
            }
            Log.d("Hermes", "GetInboxMessageResponse= " + getInboxMessageResponse);
        }
        return getInboxMessageResponse;
    }

    /**
     * Serializes the whole list as a JSON array and PUTs it to ".../messages/", which has a
     * trailing slash. Because response is created before the try, a failure before the parse
     * returns an empty UpdateInboxResponse rather than null. Only a missing userId gives null for
     * certain.
     */
    public static UpdateInboxResponse updateInbox(Context context, List<InboxMessage> listOfInboxMessages) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        UpdateInboxResponse response = null;
        String userId = sharedPreferences.getString("userId", null);
        if(userId != null) {
            response = new UpdateInboxResponse();
            StringBuilder url = new StringBuilder(UserContext.url);
            String urlAux = "/1.1/user/{userId}/messages/";
            urlAux = urlAux.replace("{userId}", userId);
            url.append(urlAux);
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                gsonBuilder.setVersion(1.0);
                Gson gson = gsonBuilder.create();
                String jsonRequest = gson.toJson(listOfInboxMessages);

                Log.d("Hermes", "URL=" + url + " JSON=" + jsonRequest);

                String responseJson = RequestURL.doHttpPut(url.toString(), jsonRequest, "application/json; charset=utf-8");
                // The same Gson instance and naming policy serialize the request and parse the
                // reply.
                response = gson.fromJson(responseJson, UpdateInboxResponse.class);
            } catch(Exception e) {
                Log.e("Hermes", "Exception occurred while updating inbox: " + e.getMessage());
            }
        }
        Log.d("Hermes", "UpdateInboxResponse= " + response);
        return response;
    }

    /**
     * Fetches incrementally: "from" is the stored "latestInboxInsertTime" plus 1, so the first
     * run, with the default 0, asks from 1, and a stored 1000 asks from 1001. Both UNREAD and READ
     * statuses are requested.
     */
    public static void getInboxMessages(Context context) {
        try {
            List<InboxMessageStatusEnum> listOfStatuses = new ArrayList<>(1);
            listOfStatuses.add(InboxMessageStatusEnum.UNREAD);
            listOfStatuses.add(InboxMessageStatusEnum.READ);
            ListInboxMessageRequest listInboxMessageRequest = new ListInboxMessageRequest();
            listInboxMessageRequest.setStatus(listOfStatuses);
            SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
            listInboxMessageRequest.setFrom(sharedPreferences.getLong("latestInboxInsertTime", 0) + 1);
            ListInboxMessagesResponse response = listInboxMessages(context, listInboxMessageRequest);
            if(response != null) {
                List<InboxMessage> list = response.getElements();
                if(list != null && list.size() > 0) {
                    InboxDao dao = InboxDao.getInboxDao(context);
                    for (InboxMessage message : list) {
                        dao.insertMessage(message);
                    }
                    // The last element's insert time becomes the new watermark, so this relies on
                    // the server listing messages in insert order. A null insert time makes the
                    // unboxing in putLong throw after the messages are already stored, which the
                    // catch below logs.
                    Long latestInsertTime = list.get(list.size() - 1).getInsertedTime();
                    // commit() writes synchronously, so the watermark is on disk before the method
                    // returns.
                    sharedPreferences.edit().putLong("latestInboxInsertTime", latestInsertTime).commit();
                }
            }
        } catch (Exception e) {
            Log.e("Hermes", "Exception occurred while getting inbox messages: " + e.getMessage());
        }
    }

    /**
     * Runs only when there are unsynchronized messages and ConnectionStatus reports connectivity.
     * A status code of 0 marks every sent message synchronized and then calls deleteMessages. Any
     * other code treats the response's elements as the rejected messages and marks only the
     * remaining ones synchronized. A null response, or a non-zero code with no elements, changes
     * nothing.
     */
    public static void synchronizeInbox(Context context) {
        try {
            InboxDao inboxDao = InboxDao.getInboxDao(context);
            List<InboxMessage> listOfMessagesToSync = inboxDao.getMessages(null, InboxDao.UNSYNCHRONIZED);
            if (listOfMessagesToSync != null && listOfMessagesToSync.size() > 0 && ConnectionStatus.checkConnectivity(context)) {
                UpdateInboxResponse response = updateInbox(context, listOfMessagesToSync);
                if (response != null) {
                    if (response.getStatusCode() == 0) {
                        updateMessagesSynchronizedStatus(context, listOfMessagesToSync);
                        InboxDao.getInboxDao(context).deleteMessages();
                    } else {
                        List<InboxMessage> messagesError = response.getElements();
                        if (messagesError != null && messagesError.size() > 0) {
                            // The subtraction uses a HashSet, so matching depends on
                            // InboxMessage's equals and hashCode.
                            List<InboxMessage> messagesSuccess = subtractLists(listOfMessagesToSync, messagesError);
                            updateMessagesSynchronizedStatus(context, messagesSuccess);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Hermes", "Exception occurred while synchronizing inbox messages: " + e.getMessage());
        }
    }

    /**
     * Marks each message SYNCHRONIZED by its inbox message id, passing null as the second
     * argument.
     */
    private static void updateMessagesSynchronizedStatus(Context context, List<InboxMessage> messages) {
        for(InboxMessage inboxMessage : messages) {
            InboxDao inboxDao = InboxDao.getInboxDao(context);
            inboxDao.updateMessageStatus(inboxMessage.getInboxMessageId(), null, InboxDao.SYNCHRONIZED);
        }
    }

    /**
     * Returns the elements of a that are not in b, keeping a's order and its duplicates, in linear
     * time. For example, a=[m1,m2,m3] and b=[m2] give [m1,m3], and an empty b returns a copy of a.
     */
    private static <T> List<T> subtractLists(List<T> a, List<T> b) {
        List<T> out = new ArrayList<T>(10);
        Set<T> bSet = new HashSet<T>(b);
        for (T t : a)
            if (!bSet.contains(t))
                out.add(t);
        return out;
    }

}
