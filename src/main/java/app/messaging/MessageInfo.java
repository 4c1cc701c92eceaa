/*
 * Immutable holder of one message's metadata, built in a single constructor call. The platform and
 * event fields are not parameters: every instance is fixed to ANDROID and MESSAGE_DELIVERED.
 */
package app.messaging;

public final class MessageInfo {
    public final EventType event;
    public final Platform platform;
    public final String category;
    public final String collapseKey;
    public final String topic;
    public final String body;
    public final String messageId;
    public final int priority;
    public final int ttl;
    public final MessageType messageType;
    public final String senderId;
    public final long sendTime;
    public final String link;
    /**
     * Arguments are stored as given, with no null or range checks. The parameter order differs
     * from the field order, so callers must follow the signature rather than the declarations.
     */
    public MessageInfo(long sendTime, String messageId, String senderId, MessageType messageType, String topic, String body, int priority, int ttl, String collapseKey, String category, String link) {
        this.platform = Platform.ANDROID;
        this.event = EventType.MESSAGE_DELIVERED;
        this.sendTime = sendTime;
        this.messageId = messageId;
        this.senderId = senderId;
        this.messageType = messageType;
        this.body = body;
        this.priority = priority;
        this.ttl = ttl;
        this.collapseKey = collapseKey;
        this.category = category;
        this.link = link;
        this.topic = topic;
    }
}
