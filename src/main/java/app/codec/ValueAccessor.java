/*
 * Declares a view of one value with typed getters for each primitive and String, plus descent into
 * a MessageReader or a ValueAccessor copy chosen by a Descriptor.
 */
package app.codec;

import descriptor.Descriptor;

import sync.SyncManager;

import message.MessageInfo;

public interface ValueAccessor {
    char getChar();
    SyncManager getSchema();
    double getDouble();
    byte getByte();
    MessageReader getReader(Descriptor d);
    long getLong();
    float getFloat();
    boolean isEmpty();
    int getNumber(Descriptor d);
    short getShort();
    int getInt();
    boolean getBoolean();
    String getString();
    Object getMessage(MessageInfo info);
    ValueAccessor getCopy(Descriptor d);
}
