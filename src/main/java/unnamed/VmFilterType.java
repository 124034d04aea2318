/*
 * Ordinals run from VMSF_NONE at 0 to VMSF_UPCASE at 7.
 */
package unnamed;

/**
 * The standard RAR VM filters, in the order RarVmFilters.applyFilter switches on.
 */
public enum VmFilterType {
    VMSF_NONE, VMSF_E8, VMSF_E8E9, VMSF_ITANIUM, VMSF_RGB, VMSF_AUDIO, VMSF_DELTA, VMSF_UPCASE
}
