package velrelix

/**
 * Takes a config builder; the builder is never invoked
 * */
@SinceKotlin("1.3")
private inline fun configure(builder: CharLessonConfig.() -> Unit) {
}
