/*
 * Declares a builder that takes values through typed setters, merges a MessageInfo-described
 * object, and hands out nested builders and MessageWriter instances, each chosen by a Descriptor.
 */
package app.codec;

import descriptor.Descriptor;

import sync.SyncManager;

import message.MessageInfo;

public interface FieldBuilder {
    void mergeFrom(MessageInfo info, Object val);
    void setInt(int i);
    void setByte(byte b);
    void setBoolean(boolean z);
    void setShort(short s);
    void setDouble(double v);
    void setLong(long l);
    void setFloat(float v);
    void clear();
    void setString(String s);
    void setChar(char c);
    SyncManager getSchema();
    FieldBuilder getBuilder(Descriptor d);
    /**
     * Returns a MessageWriter, the same type as getWriter below.
     */
    MessageWriter getReader(Descriptor d, int n);
    MessageWriter getWriter(Descriptor d);
    void setField(Descriptor d, int i);
}
