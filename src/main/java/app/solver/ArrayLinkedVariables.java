/*
 * Stores the terms of one ArrayRow as a singly linked list laid over three parallel arrays:
 * variableIds and values hold one term per slot, and nextIndices links the slots from head until a
 * -1. New terms take slots from tail upward until the arrays are full. After that they reuse slots
 * marked -1, and the arrays double only when no free slot is left. Every walk stops after size
 * nodes as well as at -1, so a stale link cannot loop. Inserts raise the variable's referenceCount
 * and call addToRow. Removals through remove or add lower the count and call removeFromRow when
 * updateRow is set.
 */
package app.solver;

import java.util.Arrays;

import app.keyboard.events.CommonUtils;

import com.raizlabs.android.dbflow.config.c_2;

public final class ArrayLinkedVariables
{
    /**
     * Current length of all three arrays; starts at 8 and doubles on growth.
     */
    public int capacity;
    /**
     * Slot of the first term, or -1 when the list is empty.
     */
    public int head;
    /**
     * Set once tail reaches the last slot; from then on new terms go into freed slots instead of
     * tail + 1.
     */
    public boolean full;
    /**
     * Slot of the following term for each slot; -1 ends the list.
     */
    public int[] nextIndices;
    public final ArrayRow owner;
    /**
     * Number of linked terms; also caps every walk so a broken chain cannot run forever.
     */
    public int size;
    public final c_2 variablePool;
    public float[] values;
    /**
     * Variable id stored in each slot; remove writes -1 into a slot it frees so later inserts can
     * find it.
     */
    public int[] variableIds;
    /**
     * Highest slot handed out so far or, once full, a slot freed by the last removal.
     */
    public int tail;

    public ArrayLinkedVariables(ArrayRow owner, c_2 variablePool)
    {
        this.size = 0;
        this.capacity = 8;
        this.variableIds = new int[this.capacity];
        this.nextIndices = new int[this.capacity];
        this.values = new float[this.capacity];
        // Empty list: no head, and tail at -1 so the first fresh slot is 0.
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.owner = owner;
        this.variablePool = variablePool;
    }

    /**
     * Adds value to the coefficient of variable, creating the term if it is absent and dropping it
     * if the sum falls within 0.001 of zero. Example: a term of 2.0 plus -1.9995 gives 0.0005,
     * which is cleared to 0 and unlinked. updateRow decides whether the variable is also told to
     * leave the row.
     */
    public final void add(SolverVariable variable, float value, boolean updateRow)
    {
        // Coefficients smaller than 0.001 in size are treated as zero and never stored.
        if (value > -0.001F && value < 0.001F)
        {
            return;
        }

        ArrayRow row = this.owner;
        // Empty list: the term goes straight into slot 0 and tail advances from -1 to 0.
        if (this.head == -1)
        {
            this.head = 0;
            this.values[this.head] = value;
            this.variableIds[this.head] = variable.id;
            this.nextIndices[this.head] = -1;
            ++variable.referenceCount;
            variable.addToRow(row);
            ++this.size;
            if (!this.full)
            {
                ++this.tail;

                if (this.tail >= this.variableIds.length)
                {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }

            return;
        }

        int current = this.head;
        int count = 0;
        int previous = -1;

        // Scans for an existing term while recording in previous the last node whose id is below
        // the new one, which is where a new term will be linked.
        for (; current != -1 && count < this.size; ++count)
        {
            if (this.variableIds[current] == variable.id)
            {
                float[] values = this.values;
                float newValue = values[current] + value;

                if (newValue > -0.001F && newValue < 0.001F)
                {
                    newValue = 0.0F;
                }

                values[current] = newValue;

                // A sum that cancelled out unlinks the node, either bypassing it from previous or
                // moving head forward.
                if (newValue == 0.0F)
                {
                    if (current == this.head)
                    {
                        this.head = this.nextIndices[current];
                    } else
                    {
                        this.nextIndices[previous] = this.nextIndices[current];
                    }

                    if (updateRow)
                    {
                        variable.removeFromRow(row);
                    }

                    // Once the arrays are full, the unlinked slot becomes the tail so the next
                    // insert can reuse it.
                    if (this.full)
                    {
                        this.tail = current;
                    }

                    --variable.referenceCount;
                    --this.size;
                }

                return;
            }

            if (this.variableIds[current] < variable.id)
            {
                previous = current;
            }

            current = this.nextIndices[current];
        }

        // Picks a slot: the next fresh one after tail or, when full, the tail slot if it was
        // freed; otherwise falls through to a search or growth.
        int index = this.tail + 1;

        if (this.full)
        {
            if (this.variableIds[this.tail] != -1)
            {
                index = this.variableIds.length;
            } else
            {
                index = this.tail;
            }
        }

        // Arrays exhausted but some slot unused: scan for the first slot whose id is -1.
        if (index >= this.variableIds.length && this.size < this.variableIds.length)
        {
            for (int slot = 0; slot < this.variableIds.length; ++slot)
            {
                if (this.variableIds[slot] == -1)
                {
                    index = slot;

                    break;
                }
            }
        }

        // No free slot: double the arrays and use the first new slot. Example: capacity 8 with all
        // slots used gives capacity 16 and index 8, and tail ends at 8 after the insert.
        if (index >= this.variableIds.length)
        {
            index = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = index - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }

        this.variableIds[index] = variable.id;
        this.values[index] = value;

        // Links the new node after previous, or at the head when no existing term has a smaller
        // id.
        if (previous != -1)
        {
            this.nextIndices[index] = this.nextIndices[previous];
            this.nextIndices[previous] = index;
        } else
        {
            this.nextIndices[index] = this.head;
            this.head = index;
        }

        ++variable.referenceCount;
        variable.addToRow(row);
        ++this.size;
        if (!this.full)
        {
            ++this.tail;
        }

        // Keeps tail inside the arrays and marks them full once it reaches the last slot.
        if (this.tail >= this.variableIds.length)
        {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Detaches every term from the owner row through removeFromRow and resets the list to empty.
     * The array contents stay and are overwritten by later inserts.
     */
    public final void clear()
    {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size)
        {
            // The stored id is turned back into a SolverVariable by indexing the pool's array, and
            // the entry found may be null.
            SolverVariable variable = ((SolverVariable[]) this.variablePool.b)[this.variableIds[current]];

            if (variable != null)
            {
                variable.removeFromRow(this.owner);
            }

            current = this.nextIndices[current];
            ++count;
        }

        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Linear walk comparing ids; false on an empty list.
     */
    public final boolean hasVariable(SolverVariable variable)
    {
        if (this.head == -1)
        {
            return false;
        } else
        {
            int current = this.head;
            int count = 0;

            while (current != -1 && count < this.size)
            {
                if (this.variableIds[current] == variable.id)
                {
                    return true;
                }

                current = this.nextIndices[current];
                ++count;
            }

            return false;
        }
    }

    /**
     * Divides every coefficient in place; setPivot uses it to normalise the row.
     */
    public final void divideByAmount(float amount)
    {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size)
        {
            float[] values = this.values;
            values[current] /= amount;
            current = this.nextIndices[current];
            ++count;
        }
    }

    /**
     * Returns the coefficient of variable, or 0 when it has no term, so an absent term and a zero
     * term read the same.
     */
    public final float getVariableValue(SolverVariable variable)
    {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size)
        {
            if (this.variableIds[current] == variable.id)
            {
                return this.values[current];
            }

            current = this.nextIndices[current];
            ++count;
        }

        return 0.0F;
    }

    public final int size()
    {
        return this.size;
    }

    /**
     * Builds text of the form " -> value : variable" for each term in list order.
     */
    public final String toString()
    {
        String result = "";
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size)
        {
            result = QueryTypes.newBuilder(QueryTypes.newBuilder(CommonUtils.concatStrings(result, " -> "))
                    .append(this.values[current]).append(" : ").toString())
                    .append(((SolverVariable[]) this.variablePool.b)[this.variableIds[current]]).toString();

            current = this.nextIndices[current];
            ++count;
        }

        return result;
    }

    /**
     * Returns the variable at a list position counted from head, not at an array slot, or null
     * past the end. Callers looping over positions pay a full walk per call.
     */
    public final SolverVariable getVar(int position)
    {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size)
        {
            if (count == position)
            {
                return ((SolverVariable[]) this.variablePool.b)[this.variableIds[current]];
            }

            current = this.nextIndices[current];
            ++count;
        }

        return null;
    }

    /**
     * Coefficient at a list position, matching getVar; 0 past the end.
     */
    public final float getValueAt(int position)
    {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size)
        {
            if (count == position)
            {
                return this.values[current];
            }

            current = this.nextIndices[current];
            ++count;
        }

        return 0.0F;
    }

    /**
     * Negates every coefficient in place.
     */
    public final void invert()
    {
        int current = this.head;
        int count = 0;

        while (current != -1 && count < this.size)
        {
            float[] values = this.values;
            values[current] *= -1.0F;
            current = this.nextIndices[current];
            ++count;
        }
    }

    /**
     * Sets the coefficient of variable outright rather than adding to it. Exactly 0 removes the
     * term, and unlike add there is no 0.001 threshold. Slot choice, linking and growth follow the
     * same steps as add.
     */
    public final void put(SolverVariable variable, float value)
    {
        if (value == 0.0F)
        {
            remove(variable, true);
        } else
        {
            ArrayRow row = this.owner;
            if (this.head == -1)
            {
                this.head = 0;
                this.values[this.head] = value;
                this.variableIds[this.head] = variable.id;
                this.nextIndices[this.head] = -1;
                ++variable.referenceCount;
                variable.addToRow(row);
                ++this.size;
                if (!this.full)
                {
                    ++this.tail;

                    if (this.tail >= this.variableIds.length)
                    {
                        this.full = true;
                        this.tail = this.variableIds.length - 1;
                    }
                }

                return;
            }

            int current = this.head;
            int count = 0;
            int previous = -1;

            for (; current != -1 && count < this.size; ++count)
            {
                if (this.variableIds[current] == variable.id)
                {
                    // An existing term is overwritten, and its reference count and row membership
                    // stay as they are.
                    this.values[current] = value;
                    return;
                }

                if (this.variableIds[current] < variable.id)
                {
                    previous = current;
                }

                current = this.nextIndices[current];
            }

            int index = this.tail + 1;

            if (this.full)
            {
                if (this.variableIds[this.tail] != -1)
                {
                    index = this.variableIds.length;
                } else
                {
                    index = this.tail;
                }
            }

            if (index >= this.variableIds.length && this.size < this.variableIds.length)
            {
                for (int slot = 0; slot < this.variableIds.length; ++slot)
                {
                    if (this.variableIds[slot] == -1)
                    {
                        index = slot;

                        break;
                    }
                }
            }

            if (index >= this.variableIds.length)
            {
                index = this.variableIds.length;
                this.capacity *= 2;
                this.full = false;
                this.tail = index - 1;
                this.values = Arrays.copyOf(this.values, this.capacity);
                this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
                this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
            }

            this.variableIds[index] = variable.id;
            this.values[index] = value;

            if (previous != -1)
            {
                this.nextIndices[index] = this.nextIndices[previous];
                this.nextIndices[previous] = index;
            } else
            {
                this.nextIndices[index] = this.head;
                this.head = index;
            }

            ++variable.referenceCount;
            variable.addToRow(row);
            ++this.size;
            if (!this.full)
            {
                ++this.tail;
            }

            // Also marks the arrays full as soon as every slot holds a term.
            if (this.size >= this.variableIds.length)
            {
                this.full = true;
            }

            if (this.tail >= this.variableIds.length)
            {
                this.full = true;
                this.tail = this.variableIds.length - 1;
            }
        }
    }

    /**
     * Unlinks the term for variable and returns its coefficient, or 0 when there is none. The
     * freed slot gets id -1 so the insert paths can find it, and when the arrays are full it also
     * becomes tail.
     */
    public final float remove(SolverVariable variable, boolean updateRow)
    {
        if (this.head == -1)
        {
            return 0.0F;
        } else
        {
            int current = this.head;
            int count = 0;
            int previous = -1;

            while (current != -1 && count < this.size)
            {
                if (this.variableIds[current] == variable.id)
                {
                    if (current == this.head)
                    {
                        this.head = this.nextIndices[current];
                    } else
                    {
                        this.nextIndices[previous] = this.nextIndices[current];
                    }

                    if (updateRow)
                    {
                        variable.removeFromRow(this.owner);
                    }

                    --variable.referenceCount;
                    --this.size;
                    this.variableIds[current] = -1;

                    if (this.full)
                    {
                        this.tail = current;
                    }

                    return this.values[current];
                }

                // Here previous follows every node because it must be the direct predecessor for
                // unlinking.
                previous = current;
                current = this.nextIndices[current];
                ++count;
            }

            return 0.0F;
        }
    }

    /**
     * Substitutes definition's row for its variable. It reads this list's coefficient c of
     * definition.variable, removes that term, then adds each of definition's terms times c, so
     * matching terms merge and cancelling ones drop out. Example: with 2x here and definition x =
     * 3y - z, x is replaced by 6y and -2z, and 2 is returned so the caller can scale the constant.
     */
    public final float updateFromRow(ArrayRow definition, boolean updateRow)
    {
        float value = this.getVariableValue(definition.variable);
        this.remove(definition.variable, updateRow);

        ArrayLinkedVariables definitionVariables = definition.arrayRow;
        int count = definitionVariables.size();

        // getVar and getVariableValue each walk the definition list, so this loop is quadratic in
        // its size.
        for (int i = 0; i < count; ++i)
        {
            SolverVariable variable = definitionVariables.getVar(i);
            this.add(variable, definitionVariables.getVariableValue(variable) * value, updateRow);
        }

        return value;
    }
}
