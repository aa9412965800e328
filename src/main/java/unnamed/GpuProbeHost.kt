/*
 * Where the GL renderer's probe readings go: the Activity whose native session takes them.
 */
package unnamed

import com.brimerix.godskin.MainActivity

class GpuProbeHost(@JvmField val activity: MainActivity)
