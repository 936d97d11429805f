/*
 * Stand-in for the RongCloud SDK's io.rong.imlib.model.Message (not served): a text message.
 */
package io.rong.imlib.model;

public class Message {
    private final String targetId;
    private final String senderUserId;
    private final String text;
    private final long sentTime;

    public Message(String targetId, String senderUserId, String text, long sentTime) {
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.text = text;
        this.sentTime = sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    /**
     * The SDK's Message has no text getter; its body is a MessageContent from getContent(). This
     * stub holds only plain text.
     */
    public String getText() {
        return text;
    }

    public long getSentTime() {
        return sentTime;
    }
}
