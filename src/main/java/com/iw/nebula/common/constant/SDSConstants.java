/*
 * Path prefixes for deployment records; LogSDSPrefix holds a %s placeholder and must be filled in
 * with String.format before use.
 */
package com.iw.nebula.common.constant;

public final class SDSConstants {
	public static final String AppSDSPrefix = "/deploy/apps";
	public static final String InstanceSDSPrefix = "/deploy/instances";
	public static final String StateSDSPrefix = "/deploy/states";
	public static final String VMSDSPrefix = "/deploy/vms";
	public static final String LogSDSPrefix="/deploy/auditlog/%s";
}
