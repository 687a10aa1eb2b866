create table job_info (
    jobNa             varchar(1000),
    companyNa         varchar(1000),
    sal               varchar(1000),
    zone              varchar(1000),
    companyType       varchar(1000),
    compWeb           varchar(1000),
    companyPersonSize varchar(1000),
    jobTy             varchar(1000),
    timeTy            varchar(1000),
    jobZone           varchar(1000),
    jobBoon           varchar(1000),
    infoLe            varchar(1000),
    Education         varchar(1000)
);
