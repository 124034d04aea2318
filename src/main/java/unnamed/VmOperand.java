/*
 * A plain mutable holder whose public fields stay 0 until assigned.
 */
package unnamed;

/**
 * An operand of a RAR VM instruction: its type (1 register, 2 immediate, 3 memory), register
 * base, value and memory offset.
 */
public final class VmOperand {
    public int type;
    public int base;
    public int data;
    public int offset;
}
