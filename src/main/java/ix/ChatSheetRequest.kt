package ix

/** 聊天主页请求宿主弹出的底部面板。 */
sealed class ChatSheetRequest
