package app.di.presenter

// This enum is a copy of MediaDrm.HdcpLevel.
enum class HdcpLevel {
    /**
     * DrmCapabilities reports these names as strings, so renaming a constant changes the reported
     * value.
     */
    HDCP_LEVEL_UNKNOWN,
    HDCP_NONE,
    HDCP_V1,
    HDCP_V2,
    HDCP_V2_1,
    HDCP_V2_2,
    HDCP_V2_3,
    HDCP_NO_DIGITAL_OUTPUT
}
