package ix

/**
 * 创建领航任务的请求；详情页的服务不创建任务，只在接口签名中出现。
 */
class TaskCreateRequest
