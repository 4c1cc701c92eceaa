/*
 * Represents one equation of the form variable = constant + sum of coefficient times variable,
 * with the terms held in an ArrayLinkedVariables that points back to this row. The builder methods
 * fill in inequality rows that use a slack variable. pickPivot chooses a term to solve for, and
 * setPivot rewrites the row around it. removeVariable and updateFromRow substitute known values or
 * other rows, and when the terms run out the row can be marked done and the LinearSystem's
 * hasChanged flag raised.
 */
package app.solver;

import java.util.ArrayList;

import app.keyboard.events.CommonUtils;

import com.raizlabs.android.dbflow.config.c_2;

public class ArrayRow
{
    public final ArrayLinkedVariables arrayRow;
    /**
     * Constant part of the right-hand side.
     */
    public float constant;
    /**
     * Variable the row is solved for, or null before a pivot is set.
     */
    public SolverVariable variable;
    /**
     * Set when substitution leaves no terms.
     */
    public boolean done;
    public final ArrayList pool;

    public ArrayRow(c_2 cache)
    {
        this.variable = null;
        this.constant = 0.0F;
        this.pool = new ArrayList();
        this.done = false;
        this.arrayRow = new ArrayLinkedVariables(this, cache);
    }


    public final void addError(LinearSystem system, int index)
    {
        this.arrayRow.put(system.getVariable(index), 1.0F);
        this.arrayRow.put(system.getVariable(index), -1.0F);
    }

    /**
     * Fills the terms -first + second + slack, with the margin as constant. A negative margin
     * flips every sign and stores its size instead, so margin -5 gives constant 5 with first,
     * -second and -slack. A zero margin leaves constant as it was.
     */
    public final void createRowLowerThan(SolverVariable first, SolverVariable second, SolverVariable slack, int margin)
    {
        boolean inverse = false;

        if (margin != 0)
        {
            if (margin < 0)
            {
                margin *= -1;
                inverse = true;
            }

            this.constant = (float)margin;
        }


        if (!inverse)
        {
            this.arrayRow.put(first, -1.0F);
            this.arrayRow.put(second, 1.0F);
            this.arrayRow.put(slack, 1.0F);
        } else
        {
            this.arrayRow.put(first, 1.0F);
            this.arrayRow.put(second, -1.0F);
            this.arrayRow.put(slack, -1.0F);
        }
    }

    /**
     * Same as createRowLowerThan except that slack enters with the opposite sign: -1 in the normal
     * case and +1 when the margin is negative.
     */
    public final void createRowGreaterThan(SolverVariable first, SolverVariable second, SolverVariable slack, int margin)
    {
        boolean inverse = false;

        if (margin != 0)
        {
            if (margin < 0)
            {
                margin *= -1;
                inverse = true;
            }

            this.constant = (float)margin;
        }


        if (!inverse)
        {
            this.arrayRow.put(first, -1.0F);
            this.arrayRow.put(second, 1.0F);
            this.arrayRow.put(slack, -1.0F);
        } else
        {
            this.arrayRow.put(first, 1.0F);
            this.arrayRow.put(second, -1.0F);
            this.arrayRow.put(slack, 1.0F);
        }
    }

    public SolverVariable getPivotCandidate(boolean[] avoid)
    {
        return this.pickPivot(avoid, null);
    }

    /**
     * Empty only with no pivot, a zero constant and no terms.
     */
    public boolean isEmpty()
    {
        return this.variable == null && this.constant == 0.0F && this.arrayRow.size == 0;
    }

    /**
     * Returns null or, among terms with a negative coefficient whose variable has type 3 or 4, is
     * not flagged by id in avoid and is not exclude, the one with the most negative coefficient.
     * Example: -2 on a type 3 variable, -5 on type 1 and -1 on type 4 picks the -2 term.
     */
    public final SolverVariable pickPivot(boolean[] avoid, SolverVariable exclude)
    {
        SolverVariable candidate = null;
        int count = this.arrayRow.size();
        float smallest = 0.0F;

        for (int i = 0; i < count; ++i)
        {
            float value = this.arrayRow.getValueAt(i);

            if (value < 0.0F)
            {
                SolverVariable variable = this.arrayRow.getVar(i);

                if ((avoid == null || !avoid[variable.id]) && variable != exclude)
                {
                    int type = variable.type;

                    if ((type == 3 || type == 4) && value < smallest)
                    {
                        smallest = value;
                        candidate = variable;
                    }
                }
            }
        }

        return candidate;
    }

    /**
     * Solves the row for pivot. Any current pivot is first moved back into the terms with
     * coefficient -1. Then pivot's coefficient c is removed, and the constant and terms are
     * divided by -c. Example: 0 = 4 + 2p - q has c = 2 and becomes p = -2 + 0.5q.
     */
    public final void setPivot(SolverVariable pivot)
    {
        if (this.variable != null)
        {
            this.arrayRow.put(this.variable, -1.0F);
            this.variable.index = -1;
            this.variable = null;
        }

        float amount = this.arrayRow.remove(pivot, true) * -1.0F;
        this.variable = pivot;

        // Division is skipped when the factor is already 1.
        if (amount != 1.0F)
        {
            this.constant /= amount;
            this.arrayRow.divideByAmount(amount);
        }
    }

    /**
     * Folds in restricted variables only: their coefficient times the variable's value is added to
     * constant and the term is dropped. Example: constant 1 with 3v where v.value is 2 becomes
     * constant 7. A null or unrestricted variable leaves the row untouched.
     */
    public final void removeVariable(LinearSystem system, SolverVariable variable, boolean updateRow)
    {
        if (variable != null)
        {
            if (variable.restricted)
            {
                float amount = this.arrayRow.getVariableValue(variable);
                this.constant += amount * variable.value;
                this.arrayRow.remove(variable, updateRow);

                if (updateRow)
                {
                    variable.removeFromRow(this);
                }

                if (this.arrayRow.size() == 0)
                {
                    this.done = true;
                    system.hasChanged = true;
                }

            }
        }
    }

    /**
     * Replaces definition's variable in this row by definition's right-hand side. The list handles
     * the terms, and definition's constant times the replaced coefficient is added here, so 2x
     * with x = 5 + 3y raises the constant by 10.
     */
    public void updateFromRow(LinearSystem system, ArrayRow definition, boolean updateRow)
    {
        float amount = this.arrayRow.updateFromRow(definition, updateRow);
        this.constant += definition.constant * amount;

        if (updateRow)
        {
            definition.variable.removeFromRow(this);
        }

        if (this.variable != null && this.arrayRow.size() == 0)
        {
            this.done = true;
            system.hasChanged = true;
        }

    }

    /**
     * Renders the row as text such as "x = 2.0 + y - 3.0 z". A null pivot prints as 0,
     * coefficients of 1 are omitted, signs become separators and an empty right side prints 0.0.
     */
    public String toString()
    {
        String result = CommonUtils.concatStrings(this.variable == null ? "0" :
                "" + this.variable, " = ");
        boolean hasTerms = false;

        if (this.constant != 0.0F)
        {
            result = QueryTypes.newBuilder(result).append(this.constant).toString();
            hasTerms = true;
        }

        int count = this.arrayRow.size();

        for (int i = 0; i < count; ++i)
        {
            SolverVariable variable = this.arrayRow.getVar(i);

            if (variable != null)
            {
                float value = this.arrayRow.getValueAt(i);

                if (value != 0.0F)
                {
                    String name = variable.toString();

                    if (hasTerms)
                    {
                        if (value > 0.0F)
                        {
                            result = CommonUtils.concatStrings(result, " + ");
                        } else
                        {
                            result = CommonUtils.concatStrings(result, " - ");
                            value *= -1.0F;
                        }
                    } else if (value < 0.0F)
                    {
                        result = CommonUtils.concatStrings(result, "- ");
                        value *= -1.0F;
                    }

                    if (value == 1.0F)
                    {
                        result = CommonUtils.concatStrings(result, name);
                    } else
                    {
                        result = result + value + " " + name;
                    }

                    hasTerms = true;
                }
            }
        }

        if (!hasTerms)
        {
            result = CommonUtils.concatStrings(result, "0.0");
        }

        return result;
    }
}
