package launch2

/**
 * What a launch step is run for; its name goes into the launch log tag.
 */
interface LaunchTarget {
    val name: String
}
