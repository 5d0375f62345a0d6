package unnamed

data class MenuItem(val icon: Int, val title: String, val desc: String, val bt: String, val aroutPath: String)
