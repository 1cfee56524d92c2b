package MITI.sdk.id.objects;

import MITI.sdk.MIRObject;

/**
 * Identity of a report item; the rules of MIRObjectIdentity apply.
 */
public class MIRReportItemIdentity extends MIRObjectIdentity {

	protected MIRReportItemIdentity(MIRObject object) {
		super(object);
	}
}
