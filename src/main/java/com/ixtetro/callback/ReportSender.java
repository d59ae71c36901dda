package com.ixtetro.callback;

/**
 * The reports GeneralClient sends without waiting for an answer
 */
public interface ReportSender {
    /**
     * Reports a model that the remote search did not find
     * @param applianceType Appliance type
     * @param brandId Brand id
     * @param model Model name, or null
     */
    void reportMissingModel(int applianceType, long brandId, String model);
    
    /**
     * Reports only the recognised voice text, with no type attached.
     */
    void reportVoice(String voice);
    
    /**
     * The remote id arrives as a string, while the brand id is a long.
     */
    void reportUserRemote(String remoteId, int applianceType, long brandId, String model);
}
