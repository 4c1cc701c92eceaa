/*
 * Declares typed writes keyed by a Descriptor and an int, plus object and message writes described
 * by MessageInfo, raw tag writes, and per-Descriptor presence checks and clearing.
 */
package app.codec;

import descriptor.Descriptor;

import message.MessageInfo;

public interface MessageWriter {
    void writeObject(Descriptor d, int n, MessageInfo info, Object value);
    void writeByte(Descriptor d, int n, byte b);
    void clearField(Descriptor d);
    void writeLong(Descriptor d, int n, long j);
    void writeMessage(Descriptor d, int n, MessageInfo info, Object value);
    /**
     * Returns a FieldBuilder, whose own getWriter returns a MessageWriter again, so the two
     * interfaces chain into each other.
     */
    FieldBuilder getWriter(Descriptor d, int n);
    /**
     * Unlike the other writes, this one takes the int tag first and the Descriptor last.
     */
    void writeRaw(int tag, int n, Descriptor d);
    void writeChar(Descriptor d, int n, char c);
    void writeShort(Descriptor d, int n, short s);
    boolean hasField(Descriptor d);
    void writeString(Descriptor d, int n, String s);
    void writeBoolean(Descriptor d, int n, boolean b);
    void writeDouble(Descriptor d, int n, double v);
    void writeFloat(Descriptor d, int n, float v);
}
